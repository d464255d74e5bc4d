/*
 * Tracks a revenue event built on CustomEvent, which supplies the caller's name, category, label
 * and value handling. This class adds amount, currency, product, order, and optional campaign and
 * content ids. Campaign and content ids are set through chainable setters before track; the other
 * fields are fixed at construction.
 */
package com.elbelor.sdk.tracking;

import com.elbelor.sdk.params.EventParams;
import com.elbelor.sdk.util.StringUtils;

public final class RevenueEvent extends CustomEvent {

    private final double revenueAmount;
    private final String currency;

    private String campaignId;
    private String contentId;
    private final String productId;
    private final String orderId;

    public RevenueEvent(String eventName, double revenueAmount, String currency, String productId, String orderId) {
        super(eventName);

        this.revenueAmount = revenueAmount;
        this.currency = currency;

        this.productId = productId;

        this.orderId = orderId;
    }

    @Override
    protected void fillParams(EventParams params) {
        // CustomEvent's filling runs first, so the prefixed name, category, label and value are in
        // place before the revenue fields are added.
        super.fillParams(params);

        params.setRevenueAmount(revenueAmount);
        params.setCurrency(currency);

        params.setProductId(productId);
        params.setDspCampaignId(campaignId);
        params.setDspContentId(contentId);

        params.setOrderId(orderId);
    }

    @Override
    protected String describe() {
        return String.format("trackEvent(category: %s, action(eventName): %s, label: %s, revenueAmount: %s, currency: %s, orderId: %s, productId: %s, campaignId: %s, contentId: %s)", category, eventName, label, revenueAmount, currency, orderId, productId, campaignId, contentId);
    }

    public RevenueEvent setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public RevenueEvent setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    @Override
    protected boolean isValid() {
        // An amount of exactly zero or an empty currency drops the event, while negative amounts
        // pass. For example, amount 0.0 with "USD" is never dispatched.
        if (revenueAmount == 0) return false;
        if (StringUtils.isEmpty(currency)) return false;

        return super.isValid();
    }
}
