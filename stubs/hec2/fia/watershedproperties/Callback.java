// Host stand-in: callback that takes the looked up properties.
package hec2.fia.watershedproperties;

import java.util.List;

public interface Callback
{
    void finished(List<WatershedProperties> properties);
}
