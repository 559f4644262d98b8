// Host stand-in: text utilities.
package rma.util;

public class RMAIO
{
    public static double parseDouble(String text)
    {
        return Double.parseDouble(text);
    }
}
