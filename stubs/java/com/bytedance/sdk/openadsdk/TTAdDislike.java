// Stand-in for the Pangle ad SDK (not served): the ad's "not interested" menu; used only as a type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {

        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
