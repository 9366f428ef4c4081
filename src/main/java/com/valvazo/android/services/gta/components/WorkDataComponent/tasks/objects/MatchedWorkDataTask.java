/*
 * Declares an empty class with no fields or methods.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.objects;

public class MatchedWorkDataTask {
}
