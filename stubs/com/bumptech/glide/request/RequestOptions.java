// Stand-in (stubs/) for Glide's RequestOptions: keeps the transformation.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class RequestOptions {
    public CenterCrop transformation;

    public RequestOptions transform(CenterCrop transformation) {
        this.transformation = transformation;
        return this;
    }

    public RequestOptions i() {
        return this;
    }

    public RequestOptions e() {
        return this;
    }
}
