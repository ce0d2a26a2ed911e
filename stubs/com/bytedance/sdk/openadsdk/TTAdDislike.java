// Stand-in for the Pangle (TT) ad SDK, an ad service that is not rebuilt: the dislike dialog,
// which the project only declares.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
}
