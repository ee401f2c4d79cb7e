/*
 * Extension functions that convert between Kotlin KClass and Java Class objects. getJavaObjectType
 * maps a primitive Java class to its boxed wrapper class.
 */
package app.reflect

import kotlin.reflect.KClass

@Suppress("unused")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
    @Suppress("UNCHECKED_CAST")
    return (this as KClass<Any>).java as Class<T>
}

fun <T : Any> KClass<T>.getJavaObjectType(): Class<*> {
    val jClass = this.java
    // For example, Int::class.java is the primitive int class, so its name "int" selects
    // java.lang.Integer. A non-primitive class such as String comes back unchanged.
    return when {
        !jClass.isPrimitive -> jClass
        else -> {
            when (jClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                else -> jClass
            }
        }
    }
}

@Suppress("unused")
fun <T : Any> Class<T>.getKotlinClass(): KClass<T> = this.kotlin
