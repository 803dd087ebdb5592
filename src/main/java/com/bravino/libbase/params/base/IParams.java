/*
 * Contract for turning a map into an object of a given class and back.
 */
package com.bravino.libbase.params.base;

import java.util.Map;

public interface IParams<K, V> {

    Object toEntity(Class<?> clazz);

    Map<K, V> toMap(Object object);

}
