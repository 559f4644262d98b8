// Host stand-in: project: a folder whose sub folders are the watersheds.
package com.rma.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Project
{
    private static Project sCurrentProject;
    private final File mFolder;
    private final Map<String, Object> mManagers = new HashMap<>();

    /** Opens the project folder; it becomes the current project. */
    public Project(File folder)
    {
        mFolder = folder;
        sCurrentProject = this;
    }

    public static Project getCurrentProject()
    {
        return sCurrentProject;
    }

    public <T> T getManager(String name, Class<T> type)
    {
        return getManagerByPath(new File(mFolder, name).getPath(), type);
    }

    /** Opens the manager from its file or folder once per path. */
    public synchronized <T> T getManagerByPath(String path, Class<T> type)
    {
        if (!mManagers.containsKey(path))
        {
            Object manager = null;
            File file = new File(path);
            try
            {
                manager = file.exists() ? type.getConstructor(File.class).newInstance(file) : null;
            }
            catch (ReflectiveOperationException e)
            {
                // it can't be opened: null
            }
            mManagers.put(path, manager);
        }
        return type.cast(mManagers.get(path));
    }
}
