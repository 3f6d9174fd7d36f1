// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraftforge.client.model.obj;

import java.util.HashSet;
import java.util.Set;

public class OBJLoader {
    public static final OBJLoader INSTANCE = new OBJLoader();

    public final Set<String> domains = new HashSet<>();

    public void addDomain(String domain) {
        // Stores the domain as given, while Forge's OBJLoader lowercases it.
        domains.add(domain);
    }
}
