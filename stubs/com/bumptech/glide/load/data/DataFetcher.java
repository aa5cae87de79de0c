// Stand-in (stubs/) for Glide's DataFetcher: the type of a fetcher for one model.
package com.bumptech.glide.load.data;

public interface DataFetcher {
}
