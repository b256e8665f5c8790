// Stand-in for the Pangle ad SDK (not served): base of an app-made dislike dialog; the plain ad never opens it.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
