/*
 * Declares an interface of calls that each take a c plus an a_2 action, or activity, intent, Uri
 * and link arguments; all but action return a d<Status>, and action returns an a_2. Every call
 * except start and end is deprecated, as are the nested a_2 callback interface and the b_2 value
 * class, which keeps two Uris and a view id.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d;

import java.util.List;

public interface b {
    @Deprecated
    a_2 action(com.google.android.gms.common.api.c client, com.google.android.gms.a.a_2 action);

    d<Status> end(com.google.android.gms.common.api.c client, com.google.android.gms.a.a_2 action);

    d<Status> start(com.google.android.gms.common.api.c client, com.google.android.gms.a.a_2 action);

    @Deprecated
    d<Status> view(com.google.android.gms.common.api.c client, Activity activity, Intent intent, String title, Uri webUri, List<b_2> links);

    @Deprecated
    d<Status> view(com.google.android.gms.common.api.c client, Activity activity, Uri appUri, String title, Uri webUri, List<b_2> links);

    @Deprecated
    d<Status> viewEnd(com.google.android.gms.common.api.c client, Activity activity, Intent intent);

    @Deprecated
    d<Status> viewEnd(com.google.android.gms.common.api.c client, Activity activity, Uri appUri);

    @Deprecated
    interface a_2 {
        d<Status> end(com.google.android.gms.common.api.c client);

        d<Status> getPendingResult();
    }

    @Deprecated
    final class b_2 {
        /**
         * App Uri passed to the constructor; the two-argument constructor does not null it.
         */
        public final Uri a;
        /**
         * Web Uri; null for every link made with the two-argument constructor.
         */
        public final Uri b;
        public final int c;

        /**
         * Only view.getId() is kept, not the View, so view must be non-null here while both Uris
         * may be null.
         */
        public b_2(Uri appUri, Uri webUri, View view) {
            this.a = appUri;
            b = webUri;
            c = view.getId();
        }

        public b_2(Uri appUri, View view) {
            this(appUri, null, view);
        }
    }
}
