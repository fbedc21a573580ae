package com.fenreria.sdk;

import jsonbuild.FieldNaming;
import jsonbuild.JsonBuilder;

public abstract class SnakeCaseModel {

    static {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // Field names map to lower case joined by underscores, e.g. sessionId becomes session_id.
        jsonBuilder.fieldNaming = FieldNaming.LOWER_CASE_WITH_UNDERSCORES;
        jsonBuilder.create();
    }

    public SnakeCaseModel() {
        System.currentTimeMillis();
    }
}
