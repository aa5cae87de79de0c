// Stand-in (stubs/) for Play Billing's billing-flow parameters.
package billing;

import java.util.List;

public final class FlowParams {
    public boolean requiresPackageName;
    public String accountId;
    public String profileId;
    public androidx.activity.result.h_2 updateParams;
    public List skuDetailsList;
    public boolean offerPersonalized;
    public List productParamsList;
}
