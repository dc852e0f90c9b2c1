/*
 * Selects a class loader from an integer kind: 0 gives the current thread's context loader, 1
 * gives the loader of ClassLoaders, and any other value, including negatives, gives the system
 * loader.
 */
package classloader;

public final class ClassLoaderKind
{
    public final int kind;

    public ClassLoaderKind(int kind)
    {
        this.kind = kind;
    }

    public final ClassLoader getClassLoader()
    {
        switch (kind) {
            case 0:
                return Thread.currentThread().getContextClassLoader();
            case 1:
                return ClassLoaders.class.getClassLoader();
            default:
                return ClassLoader.getSystemClassLoader();
        }
    }

}
