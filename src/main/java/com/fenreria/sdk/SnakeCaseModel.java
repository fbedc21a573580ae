/*
 * An abstract base class whose class initializer sets up a GsonBuilder with
 * LOWER_CASE_WITH_UNDERSCORES field naming and creates a Gson from it.
 */
package com.fenreria.sdk;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public abstract class SnakeCaseModel {

    static {
        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        jsonBuilder.create();
    }

    public SnakeCaseModel() {
        System.currentTimeMillis();
    }
}
