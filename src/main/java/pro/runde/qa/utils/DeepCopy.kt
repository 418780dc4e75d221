/*
 * Deep-copies an object graph by reflection, recursing through strings, arrays, lists, maps, sets,
 * java.sql.Date and plain objects. One identity map is shared across the whole traversal and links
 * each source object to its copy. The deepCopy extension seeds that map and then calls the
 * two-argument deepCopy. That function dispatches on type and sends every non-null child through
 * getValueFromCopiedCollection, which either returns an existing copy or recurses. Lists, maps and
 * sets come back as new mutable instances built with mutableListOf, mutableMapOf and mutableSetOf,
 * not as the source's concrete class.
 */
package pro.runde.qa.utils

import java.sql.Date
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField

object DeepCopy {
    fun <T : Any> T.deepCopy(): T {
        val copiedObjects: MutableMap<Any, Any> = java.util.IdentityHashMap()
        // This seeds the map with a blank instance of the root for plain objects, because
        // getValueFromCopiedCollection only recurses into deepCopy once the map holds an entry.
        getValueFromCopiedCollection(this, copiedObjects)
        return deepCopy(this, copiedObjects)
    }

        fun <T : Any> deepCopy(obj: T, copiedObjects: MutableMap<Any, Any>): T {
            if (obj.javaClass.isPrimitive) {
                return obj
            }else if (obj::class.javaPrimitiveType  != null) {
                return obj;
            }else if (obj is String) {
                val result1 = obj.toCharArray().let { String(it) as T }
                copiedObjects[obj] = result1
                return result1
            } else if (obj is Array<*>) {
                val tempDataList = mutableListOf<Any?>()
                for (value in obj) {
                    if (value == null) {
                        tempDataList.add(value)
                    } else {
                        tempDataList.add(getValueFromCopiedCollection(value, copiedObjects))
                    }
                }
                // Cloning keeps the source array's runtime component type, so a String[] stays a
                // String[] and the cast to T holds; the copied elements then overwrite the clone's
                // contents.
                var data = (obj as Array<Any?>).clone()
                tempDataList.toTypedArray().copyInto(data)
                copiedObjects[obj] = data
                return data as T
            } else if (obj is List<*>) {
                val tempDataList = mutableListOf<Any?>()
                for (value in obj) {
                    if (value == null) {
                        tempDataList.add(value)
                    } else {
                        tempDataList.add(getValueFromCopiedCollection(value, copiedObjects))
                    }
                    // The list is registered inside the loop, so an empty list leaves no entry in
                    // the map.
                    copiedObjects[obj] = tempDataList
                }
                return tempDataList as T
            } else if (obj is Map<*, *>) {
                val mapData = mutableMapOf<Any?, Any?>()
                // Keys are copied as well as values, and null keys or values are kept as null.
                for (data in obj) {
                    if (data.key == null && data.value == null){
                        mapData[data.key] = data.value
                    } else if (data.key == null){
                        mapData[data.key] = getValueFromCopiedCollection(data.value!!, copiedObjects)
                    } else if (data.value == null){
                        mapData[getValueFromCopiedCollection(data.key!!, copiedObjects)] = data.value
                    } else {
                        mapData[getValueFromCopiedCollection(data.key!!, copiedObjects)] = getValueFromCopiedCollection(data.value!!,  copiedObjects)
                    }
                }
                copiedObjects[obj] = mapData
                return mapData as T
            } else if (obj  is Set<*>) {
                val setData = mutableSetOf<Any?>()
                for (data in obj) {
                    if (data == null){
                        setData.add(data)
                    } else {
                        setData.add(getValueFromCopiedCollection(data, copiedObjects))
                    }
                }
                copiedObjects[obj] = setData
                return setData as T
            } else if (obj is Date){
                val date = Date(obj.time)
                return date as T
            }  else {
                val tClass = obj.javaClass.kotlin
                println("deepCopy, class name: ${tClass.simpleName}")

                // Create an instance of the object and use reflection to copy the values of properties and fields.
                val newCopy = obj.javaClass.newInstance()
                // The copy is registered before its fields are filled, so a reference back to obj
                // found during the loop resolves to newCopy instead of recursing again.
                copiedObjects[obj] = newCopy
                for (property in tClass.memberProperties) {
                    // Only properties with a backing field are copied, and fields declared val are
                    // written too because accessibility is forced.
                    val field = property.javaField
                    if (field != null) {
                        field.isAccessible = true
                        val value = field.get(obj)
                        if (value == null) {
                            field.set(newCopy, value)
                        } else {
                            field.set(
                                newCopy,
                                getValueFromCopiedCollection(value, copiedObjects)
                            )
                        }
                    }
                }
                copiedObjects[obj] = newCopy
                return newCopy as T
            }
        }

    private fun <T : Any> getValueFromCopiedCollection(value: T, copiedObjects: MutableMap<Any, Any>): T {
        // The map is keyed by identity, so distinct but equal source objects get copies of their
        // own.
        if (copiedObjects.containsKey(value)) {
            // Found in the copiedObjects dictionary, return the copied object
            return copiedObjects[value] as T
        } else {
            var result: Any? = null
            // When the map is still empty, boxed primitives, arrays and collections get no result
            // here, so they are returned unchanged below.
            if(value::class.java.isPrimitive || value::class.javaPrimitiveType != null || value::class.java.isArray || value is Collection<*>){

            }else if (copiedObjects.isEmpty()) {
                // This is the seeding step: createInstance needs a constructor whose parameters
                // are all optional, and the blank instance it builds is recorded for value.
                result = value::class.createInstance()
            }
            if (copiedObjects.isNotEmpty()) {
                result = deepCopy(value, copiedObjects)
            }
            if (result != null) {
                // This overwrites the entry deepCopy stored for value with the returned result.
                copiedObjects[value] = result;
                return result as T
            }
        }
        return value
    }
}
