/*
 * Wraps a Bundle in c, and builds that Bundle through the nested a_2 builder's typed put calls
 * before build() wraps it. Nested c values are stored as their inner Bundle, so objects can nest
 * to any depth. The named setters write fixed keys through the generic put overloads.
 */
package com.google.android.gms.a;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.common.internal.d;

import java.util.ArrayList;

public class c {
    /**
     * Held as given and returned as the same instance by zzagk, so changes through either
     * reference are shared.
     */
    final Bundle a;

    c(Bundle bundle) {
        this.a = bundle;
    }

    public Bundle zzagk() {
        return this.a;
    }

    public static class a_2 {
        /**
         * build() hands this same Bundle to the new c, so puts made after build() also change
         * every c already built by this builder.
         */
        final Bundle a = new Bundle();

        public c build() {
            return new c(a);
        }

        /**
         * A null value leaves the key untouched, so any earlier value under that key survives.
         */
        public a_2 put(String key, c value) {
            d.zzy(key);
            if (value != null) {
                a.putParcelable(key, value.a);
            }
            return this;
        }

        public a_2 put(String key, String value) {
            d.zzy(key);
            if (value != null) {
                a.putString(key, value);
            }
            return this;
        }

        /**
         * A primitive has no null case, so the key is always written.
         */
        public a_2 put(String key, boolean value) {
            d.zzy(key);
            a.putBoolean(key, value);
            return this;
        }

        public a_2 put(String key, c[] values) {
            d.zzy(key);
            if (values != null) {
                // null entries are skipped
                ArrayList<Bundle> list = new ArrayList<>();
                for (c item : values) {
                    if (item != null) {
                        list.add(item.a);
                    }
                }
                // Stored array is compacted: for {x, null, y} it holds two Bundles, and y moves
                // from index 2 to index 1.
                a.putParcelableArray(key, list.toArray(new Bundle[list.size()]));
            }
            return this;
        }

        public a_2 put(String key, String[] values) {
            d.zzy(key);
            if (values != null) {
                a.putStringArray(key, values);
            }
            return this;
        }

        /**
         * A null description is dropped by put's null check, so the key stays unset.
         */
        public a_2 setDescription(String description) {
            put("description", description);
            return this;
        }

        public a_2 setId(String id) {
            if (id != null) {
                put("id", id);
            }
            return this;
        }

        public a_2 setName(String name) {
            d.zzy(name);
            put("name", name);
            return this;
        }

        public a_2 setType(String type) {
            put("type", type);
            return this;
        }

        /**
         * Stored as the Uri's string form under "url", not as a Uri.
         */
        public a_2 setUrl(Uri url) {
            d.zzy(url);
            put("url", url.toString());
            return this;
        }
    }
}
