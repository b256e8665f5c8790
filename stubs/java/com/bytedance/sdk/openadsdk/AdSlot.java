// Stand-in for the Pangle ad SDK (not served): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

/**
 * No ad network is asked, so only the express view size is kept: it is the size reported when
 * an express ad renders.
 */
public class AdSlot {

    float expressViewAcceptedWidth;
    float expressViewAcceptedHeight;

    public static class Builder {

        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.expressViewAcceptedWidth = width;
            mSlot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
