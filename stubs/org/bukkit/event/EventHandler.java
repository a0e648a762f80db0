package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stands in for Bukkit 1.8: marks a listener's method that handles the event of its parameter's class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler
{
	EventPriority priority() default EventPriority.NORMAL;
}
