// Stand-in (stubs/) for the IronSource SDK ad description passed to listeners.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
