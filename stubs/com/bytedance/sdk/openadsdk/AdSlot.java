/* Stand-in for the ByteDance ad SDK's ad request (code id, image size, count) and its builder. */
package com.bytedance.sdk.openadsdk;

/**
 * Fields are package-private with no getters, unlike the real AdSlot, which exposes them through
 * getters.
 */
public class AdSlot {
    String codeId;
    boolean supportDeepLink;
    int imgAcceptedWidth;
    int imgAcceptedHeight;
    int orientation;
    int adCount = 1;
    String userId;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean support) { slot.supportDeepLink = support; return this; }
        public Builder setImageAcceptedSize(int width, int height) { slot.imgAcceptedWidth = width; slot.imgAcceptedHeight = height; return this; }
        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setUserID(String userId) { slot.userId = userId; return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
