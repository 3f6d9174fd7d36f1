// Stand-in for Minecraft/Forge, written from what this project calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Keeps its values in its file, one "category.name=value" entry a line. */
public class Configuration {
    private final File file;
    private final Map<String, String> entries = new TreeMap<>();
    private boolean changed;

    /**
     * Forge's constructor already loads the file; here nothing is read until load is called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        entries.clear();
        try {
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    int equals = line.indexOf('=');
                    if (equals > 0) {
                        entries.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        entries.forEach((key, value) -> lines.add(key + "=" + value));
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        changed = false;
    }

    public boolean hasChanged() {
        return changed;
    }

    private String get(String name, String category, Object defaultValue) {
        String key = category + "." + name;
        if (!entries.containsKey(key)) {
            entries.put(key, String.valueOf(defaultValue));
            changed = true;
        }
        return entries.get(key);
    }

    /**
     * The comment argument is ignored and never saved here, whereas Forge writes it to the file.
     */
    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        String value = get(name, category, defaultValue);
        return value.equalsIgnoreCase("true") || !value.equalsIgnoreCase("false") && defaultValue;
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        try {
            return Math.max(minValue, Math.min(maxValue, Float.parseFloat(get(name, category, defaultValue))));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
