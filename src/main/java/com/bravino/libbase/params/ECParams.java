/*
 * Converts between objects and string-keyed maps by reflection over a class's own declared fields,
 * pairing each field name with an equal map key. toEntity copies this map's entries into a new
 * instance, and toMap reads an object's fields into a fresh HashMap. entityToMap feeds toMap
 * either the object held by the base class or a value stored in this map.
 */
package com.bravino.libbase.params;

import android.util.Log;

import com.bravino.libbase.params.base.MParams;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ECParams<K extends String, V> extends MParams<K, V> {

    private static final String TAG = "ECParams";

    /**
     * Returns null when no object was stored with putObject.
     */
    public Map<K, V> entityToMap()
    {
        return toMap(getObject());
    }

    /**
     * Converts the value stored under key, not the key itself; an absent key gives null.
     */
    public Map<K, V> entityToMap(String key)
    {
        return toMap(get(key));
    }

    @Override
    public Object toEntity(Class<?> clazz)
    {
        Object object = null;
        try {
            // Needs a no-argument constructor; any failure, including a map value whose type does
            // not fit its field, returns null for the whole call.
            object = clazz.newInstance();
            // Inherited fields are not visited, so keys matching only a superclass field are
            // ignored.
            Field[] fields = clazz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++)
            {
                Field field = fields[i];
                field.setAccessible(true);
                String fieldName = field.getName();
                for (Map.Entry<K, V> entry : this.entrySet())
                {
                    K key = entry.getKey();
                    if (fieldName.equals(key))
                    {
                        V value = entry.getValue();
                        field.set(object, value);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    @Override
    public Map<K, V> toMap(Object object)
    {
        if (object == null)
        {
            Log.e(TAG, "object is null");
            return null;
        }
        Map<K, V> params = new HashMap<>();
        Field[] fields = object.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++)
        {
            // A field that cannot be read is skipped, and the remaining fields still go into the
            // map.
            try {
                Field field = fields[i];
                field.setAccessible(true);
                String key = field.getName();
                if (!"serialVersionUID".equals(key) && !"$change".equals(key)){ //过滤掉此类属性
                    V value = (V) field.get(object);
                    K k = (K) key;
                    params.put(k, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

}
