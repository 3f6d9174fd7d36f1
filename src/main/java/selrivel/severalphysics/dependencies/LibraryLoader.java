/*
 * Adds jar files to the JVM's system class path at runtime and loads native libraries, either from
 * a filesystem path or after copying them out of this class's resources. Jars go through
 * loadLibrary, which records each success in a shared static list that the query methods read;
 * native loads are not recorded there. Failures the loaders catch are printed to standard error
 * and returned as false rather than rethrown.
 */
package selrivel.severalphysics.dependencies;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class LibraryLoader {
    
    /**
     * Files appended by loadLibrary, in load order; a path loaded twice appears twice.
     */
    private static final List<File> loadedLibraries = new ArrayList<>();
    
    public static boolean loadLibrary(String libraryPath) {
        try {
            File libraryFile = new File(libraryPath);
            if (!libraryFile.exists()) {
                System.err.println("Library file not found: " + libraryPath);
                return false;
            }
            
            URL libraryUrl = libraryFile.toURI().toURL();
            // The cast holds only when the system class loader is a URLClassLoader; otherwise the
            // ClassCastException lands in the catch below and the method returns false.
            URLClassLoader classLoader = (URLClassLoader) ClassLoader.getSystemClassLoader();
            
            // Append the jar to the system class loader through its protected addURL method
            Method addUrlMethod = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);
            addUrlMethod.setAccessible(true);
            addUrlMethod.invoke(classLoader, libraryUrl);
            
            // Recorded only after invoke returns, so the list holds just jars actually appended.
            loadedLibraries.add(libraryFile);
            System.out.println("Successfully loaded library: " + libraryPath);
            return true;
            
        } catch (Exception e) {
            System.err.println("Failed to load library: " + libraryPath);
            e.printStackTrace();
            return false;
        }
    }
    
    public static boolean loadNativeLibrary(String nativeLibraryPath) {
        try {
            // System.load needs an absolute path; a relative one, like a missing or incompatible
            // file, surfaces as the UnsatisfiedLinkError caught below.
            System.load(nativeLibraryPath);
            System.out.println("Successfully loaded native library: " + nativeLibraryPath);
            return true;
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Failed to load native library: " + nativeLibraryPath);
            e.printStackTrace();
            return false;
        }
    }
    
    public static boolean extractAndLoadNativeLibrary(String resourcePath, String outputPath) {
        try {
            Path output = Paths.get(outputPath);
            
            // A file already at outputPath is loaded as it is; extraction happens only when
            // nothing exists there yet, so later calls reuse the earlier copy.
            if (!Files.exists(output)) {
                // A resourcePath without a leading slash is resolved relative to this class's
                // package.
                try (InputStream input = LibraryLoader.class.getResourceAsStream(resourcePath)) {
                    if (input == null) {
                        System.err.println("Native library resource not found: " + resourcePath);
                        return false;
                    }
                    
                    // getParent is null when outputPath has no directory part; the resulting
                    // exception reaches the outer catch and the method returns false.
                    Files.createDirectories(output.getParent());
                    Files.copy(input, output);
                }
            }
            
            return loadNativeLibrary(outputPath);
            
        } catch (Exception e) {
            System.err.println("Failed to extract and load native library: " + resourcePath);
            e.printStackTrace();
            return false;
        }
    }

    public static List<File> getLoadedLibraries() {
        // Returns a copy, so callers cannot change the shared list through it.
        return new ArrayList<>(loadedLibraries);
    }

    public static boolean isLibraryLoaded(String libraryPath) {
        File libraryFile = new File(libraryPath);
        // File equality compares the path as written, so a relative path does not match a recorded
        // absolute path to the same jar.
        return loadedLibraries.contains(libraryFile);
    }
    
    public static void unloadAllLibraries() {
        // Only forgets the recorded files; jars already appended stay on the class loader's path.
        loadedLibraries.clear();
    }
    
    public static boolean loadLibraryFromJar(String jarPath) {
        return loadLibrary(jarPath);
    }
    
    public static boolean loadLibrariesFromDirectory(String directoryPath) {
        File directory = new File(directoryPath);
        if (!directory.exists() || !directory.isDirectory()) {
            System.err.println("Library directory not found: " + directoryPath);
            return false;
        }
        
        boolean success = true;
        // The extension check ignores case, so LIB.JAR matches; listFiles returns null on an I/O
        // error, which the check below treats as nothing to load.
        File[] jarFiles = directory.listFiles((dir, name) -> name.toLowerCase().endsWith(".jar"));
        
        if (jarFiles != null) {
            for (File jarFile : jarFiles) {
                // Keeps going after a failure so every jar is tried; the result is true only if
                // all loaded, including when the directory holds no jars.
                if (!loadLibrary(jarFile.getAbsolutePath())) {
                    success = false;
                }
            }
        }
        
        return success;
    }
}
