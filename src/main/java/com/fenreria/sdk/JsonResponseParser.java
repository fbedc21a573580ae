package com.fenreria.sdk;

import api.ApiException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Converts a JSON tree into T, first descending through keys as nested fields. Every failure,
 * including a null result, leaves as ApiException.
 */
public final class JsonResponseParser<T> implements ResponseConverter<T> {
    public static final vj.i GSON;

    static {
        vj.j_2 builder = new vj.j_2();
        builder.c = vj.b_2.LOWER_CASE_WITH_UNDERSCORES;
        AdJsonAdapter adapter = new AdJsonAdapter();
        builder.f.add(new yj.o_2.b_2(adapter));
        if ((Object) adapter instanceof vj.z_2) {
            ArrayList factories = builder.e;
            vj.z_2 typeAdapter = (vj.z_2) (Object) adapter;
            yj.r_2 ignored = yj.q_2.a;
            factories.add(new yj.u_2(AdElement.class, typeAdapter));
        }
        GSON = builder.a();
    }

    public final Class<T> type;
    public final String[] keys;

    /**
     * <p>
     * Constructs JsonResponseParser.
     * </p>
     */
    public JsonResponseParser(Class<T> jsonType, String... jsonKeys) {
        this.type = jsonType;
        this.keys = jsonKeys;
    }

    @Override
    public final T parse(vj.n_2 json) {
        vj.n_2 content = json;
        String[] keys = this.keys;
        // Example: keys ("data", "ad") selects the value under data, then the value under ad.
        if (keys != null && keys.length > 0) {
            vj.n_2 root = json;
            for (String key : keys) {
                root = root.h().x(key);
            }
            content = root;
        }
        try {
            final Object response = GSON.d(content, this.type);
            if (response != null) {
                return (T) response;
            } else {
                // The message dumps the whole input tree, not only the part selected by keys.
                StringBuilder sb = new StringBuilder();
                sb.append("json parse error: \n");
                vj.j_2 jsonBuilder = new vj.j_2();
                jsonBuilder.j = true;
                vj.i prettyGson = jsonBuilder.a();
                StringWriter res = new StringWriter();
                try {
                    prettyGson.j(json, prettyGson.g(res));
                } catch (IOException e2) {
                    throw new vj.o_2(e2);
                }
                sb.append(res.toString());
                String errorMsg = sb.toString();
                throw new ApiException(errorMsg);
            }
        } catch (Exception e) {
            throw new ApiException(e.getMessage());
        }
    }
}
