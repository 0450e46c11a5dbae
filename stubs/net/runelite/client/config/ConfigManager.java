// Stand-in for the client's settings store: a value set here wins over the interface's default.
package net.runelite.client.config;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@Singleton
public class ConfigManager {
    /**
     * Values live only in this map, as strings under "group.key", for the life of this singleton.
     * The client's store also saves them and posts a change event, which this stub does not.
     */
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, String.valueOf(value));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(group + "." + item.keyName());
            Class<?> returned = method.getReturnType();
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            } else if (returned.isEnum()) {
                return Enum.valueOf((Class) returned, value);
            } else if (returned == boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (returned == int.class) {
                return Integer.parseInt(value);
            }
            return value;
        }));
    }
}
