/*
 * Immutable description of a component: the interfaces it provides, its dependencies,
 * instantiation and type codes, the factory that builds it, and the events it publishes.
 * createComponent builds one that wraps a ready value under one or more unqualified interface
 * keys, with no dependencies. The two builder methods hand off to the Firebase Component builder.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDefinition {
   public final String name;
   public final Set providedInterfaces;
   public final Set dependencies;
   public final int instantiation;
   public final int type;
   public final ComponentFactory factory;
   public final Set publishedEvents;

   public ComponentDefinition(String name, Set providedInterfaces, Set dependencies, int instantiation, int type, ComponentFactory factory, Set publishedEvents) {
      this.name = name;
      // The sets are wrapped as read-only views, so a caller must not change the passed sets
      // afterwards.
      this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
      this.dependencies = Collections.unmodifiableSet(dependencies);
      this.instantiation = instantiation;
      this.type = type;
      this.factory = factory;
      this.publishedEvents = Collections.unmodifiableSet(publishedEvents);
   }

   public static Component.Builder builderFromProvider(Qualified key) {
      return Component.builder(key);
   }

   public static Component.Builder builderFromClass(Class type) {
      return Component.builder(type);
   }

   public static ComponentDefinition createComponent(Object value, Class type, Class... additionalTypes) {
      HashSet interfaces = new HashSet<>();
      HashSet dependencies = new HashSet<>();
      HashSet events = new HashSet<>();
      // The primary type and each additional type become unqualified keys; a duplicate type
      // collapses into one entry of the set.
      interfaces.add(Qualified.unqualified(type));
      for (Class additionalType : additionalTypes) {
         Checks.requireNonNull(additionalType, "Null interface");
         interfaces.add(Qualified.unqualified(additionalType));
      }
      // The factory ignores the container and returns the same value on every call.
      ComponentFactory factory = container -> value;
      return new ComponentDefinition(null, new HashSet<>(interfaces), new HashSet<>(dependencies), 0, 0, factory, events);
   }

   @Override
   public final String toString() {
      return "Component<" + Arrays.toString(providedInterfaces.toArray()) + ">{" + instantiation + ", type=" + type + ", deps="
            + Arrays.toString(dependencies.toArray()) + "}";
   }
}
