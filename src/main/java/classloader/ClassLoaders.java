/*
 * Three shared ClassLoaderKind instances for kinds 0, 1 and 2, which select the context,
 * ClassLoaders' own and system loaders.
 */
package classloader;

public abstract class ClassLoaders {
    public static final ClassLoaderKind CONTEXT_LOADER = new ClassLoaderKind(0);

    public static final ClassLoaderKind CLASS_LOADER = new ClassLoaderKind(1);

    public static final ClassLoaderKind SYSTEM_LOADER = new ClassLoaderKind(2);
}
