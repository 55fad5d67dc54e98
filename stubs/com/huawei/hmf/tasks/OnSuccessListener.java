// Stand-in for Huawei HMF tasks, not the real SDK.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
