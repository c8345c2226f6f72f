// Stand-in for the camera library's internal mutable option bundle.
package impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MutableOptionsBundle implements Config {
    public final Map<Object, Object> options = new LinkedHashMap<>();
    final Map<Object, Integer> priorities = new LinkedHashMap<>();

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public static MutableOptionsBundle from(Config config) {
        MutableOptionsBundle bundle = new MutableOptionsBundle();
        for (Option option : config.listOptions()) {
            bundle.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
        }
        return bundle;
    }

    /**
     * Always overwrites; CameraX compares priorities with the stored value first.
     */
    public void insertOption(Option option, int priority, Object value) {
        options.put(option, value);
        priorities.put(option, priority);
    }

    public boolean containsOption(Option option) {
        return options.containsKey(option);
    }

    @Override
    public Iterable<Option> listOptions() {
        ArrayList<Option> list = new ArrayList<>();
        for (Object key : options.keySet()) list.add((Option) key);
        return list;
    }

    @Override
    public int getOptionPriority(Option option) {
        // Absent options give 0 here and null below; CameraX throws IllegalArgumentException for
        // both.
        Integer priority = priorities.get(option);
        return priority == null ? 0 : priority;
    }

    @Override
    public Object retrieveOption(Option option) {
        return options.get(option);
    }
}
