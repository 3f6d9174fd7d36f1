// Stand-in for Java 8's system class loader, a URLClassLoader (on JDK 9 and later it is not one).
// Run with -Djava.system.class.loader=java8.SystemClassLoader.
package java8;

import java.net.URL;
import java.net.URLClassLoader;

public class SystemClassLoader extends URLClassLoader {
    public SystemClassLoader(ClassLoader parent) {
        super(new URL[0], parent);
    }
}
