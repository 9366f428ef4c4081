/*
 * Chooses once, at class load, a way to create objects without running their constructors and
 * shares it through the static allocator field. It tries the Unsafe allocateInstance method, then
 * the private ObjectStreamClass newInstance with the constructor id of Object, then the private
 * ObjectInputStream newInstance. Each later option is tried only if the one before it threw; if
 * all three throw, an UnsupportedInstanceAllocator is used.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {
   public static final InstanceAllocator allocator;

   static {
      InstanceAllocator instanceAllocator;
      try {
         Class unsafeClass = Class.forName("sun.misc.Unsafe");
         Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
         unsafeField.setAccessible(true);
         // theUnsafe is a static field, so it is read with a null instance.
         Object unsafe = unsafeField.get((Object)null);
         Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
         instanceAllocator = new UnsafeInstanceAllocator(allocateInstance, unsafe);
      } catch (Exception unsafeFailure) {
         try {
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            getConstructorId.setAccessible(true);
            // getConstructorId is static, hence the null receiver; the id for Object is kept and
            // handed to the allocator.
            Object constructorIdValue = getConstructorId.invoke((Object)null, Object.class);
            Class[] parameterTypes = new Class[]{Class.class, Integer.TYPE};
            Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", parameterTypes);
            newInstance.setAccessible(true);
            int constructorId = (Integer)constructorIdValue;
            instanceAllocator = new ObjectStreamClassAllocator(newInstance, constructorId);
         } catch (Exception streamClassFailure) {
            try {
               Class[] parameterTypes = new Class[]{Class.class, Class.class};
               Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", parameterTypes);
               newInstance.setAccessible(true);
               instanceAllocator = new ObjectInputStreamAllocator(newInstance);
            } catch (Exception inputStreamFailure) {
               instanceAllocator = new UnsupportedInstanceAllocator();
            }
         }
      }

      allocator = instanceAllocator;
   }

   /**
    * Reflection-based implementations surface the exceptions of the method they invoke.
    */
   public abstract Object allocate(Class type) throws IllegalAccessException, InvocationTargetException;
}
