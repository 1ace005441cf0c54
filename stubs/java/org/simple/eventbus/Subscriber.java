// Stand-in for AndroidEventBus's org.simple.eventbus.Subscriber (the library is not served by the
// registry): marks a public one-parameter method that EventBus.register() subscribes.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
}
