/*
 * Drives the chip shop's payment method and amount pages through one ViewPager. A reload picks a
 * request by the selected tab's code. Replies arrive on network threads and reach the UI thread
 * through uiHandler runnables. fillPager then rebuilds the pager, the indicator and pageIndex from
 * whichever list arrived: SimpleProduct methods or ShopProduct amounts. selectedTab indexes tabs
 * and tabIds alike. selectedMethod must be set before any tab other than "1" or "99" is reloaded,
 * because that path reads its value.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.billing.ActivityResultHelper;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.customviews.adapters.ChipGridAdapter;
import com.ixnevan.customviews.adapters.ChipPagerAdapter;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.net.request.CommandCodes;
import com.ixnevan.object.ShopProduct;
import com.ixnevan.object.SimpleProduct;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Buy chips, first step: payment methods by tab ("1" BuyKoin, "99" GarudaPoint, Google billing,
 * "-1" coming soon). A tab's methods come from the server as rows [key, type, title, token,
 * code] and are shown 8 a page; a method opens its amounts (ProviderItemSelectListener). Opened
 * for request 10000; a purchase made further on returns RESULT_OK with
 * "com.ixnevan.buychipselectmethod.result_ok".
 */
public class BuyChipSelectCardProviderActivity extends BaseActivityOutGame {
    /**
     * Tab codes and labels in bar order. Index 0 is selected at start, and that is the "1" tab, so
     * the first load never needs selectedMethod.
     */
    final List<Pair<String, String>> tabs = new ArrayList<Pair<String, String>>();
    /**
     * View ids of the tab views, parallel to tabs, so that each tab can be placed right of the one
     * before it.
     */
    int[] tabIds;
    RelativeLayout tabLayout;
    int selectedTab = 0;
    SimpleProduct selectedMethod;
    /**
     * The page currently shown; fillPager resets it to 0 whenever the pager is rebuilt.
     */
    int pageIndex = 0;
    ChipPagerAdapter pageAdapter;
    ViewPager viewPager;
    PagerIndicator pagerIndicator;
    ProgressBarChipSilver progressBar;
    TextView messageView;

    /** Methods of the BuyKoin tab. */
    final void requestPurchaseMethod() {
        ApiService.fetchStringTypeF(loginCallback);
    }

    /** Methods of the GarudaPoint tab. */
    final void requestPurchaseMethodAlt() {
        try {
            // Sends the tab's own code together with 10. A JSONException while building the
            // request is only logged, and the loading message shown by gotoLoginHome stays up.
            ApiService.requestWithIntArg(loginCallback, tabs.get(selectedTab).first, 10);
        } catch (JSONException e) {
            Logger.logError("BuyChipSelectCardProvider", e.getMessage(), e);
        }
    }

    /**
     * The amounts of one method; the method's type picks the reply reader. type 0 marks a request
     * made when the tab opens, whose reply is dropped once the user is on the first tab again.
     */
    final void requestPurchaseQuantity(SimpleProduct method, int type) {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.buychip_getquantity_loading));
        try {
            // The method's value picks both the listener and the second argument. 1 reads cards, 2
            // reads offers without the type or the method, and any other value reads packages. The
            // key and value are sent in every case.
            switch (method.value) {
                case 1:
                    ApiService.requestWithIntArg(new ProviderCardsResponseListener(this, type, method), method.key, method.value);
                    break;
                case 2:
                    ApiService.requestWithIntArg(new ProviderOffersResponseListener(this), method.key, method.value);
                    break;
                default:
                    ApiService.requestWithIntArg(new ProviderPackagesResponseListener(this, type, method), method.key, method.value);
                    break;
            }
        } catch (JSONException e) {
            Logger.logError("BuyChipSelectCardProvider", e.getMessage(), e);
        }
    }

    /** Called from reply threads: the pager is rebuilt on the UI thread. */
    final void showProviderItems(ArrayList list) {
        // Posting moves the pager work onto the main thread; the list is passed on as it is, with
        // no copy here.
        uiHandler.post(new ProviderListAppliedRunnable(this, list));
    }

    final int categoryFor(int position) {
        // Delegates to BuyChipSelectAmountActivity.getChipDrawable with the same position.
        return BuyChipSelectAmountActivity.getChipDrawable(position);
    }

    private void fillPager(ArrayList list, boolean methods) {
        pageAdapter = new ChipPagerAdapter(getApplicationContext());
        ProviderItemSelectListener listener = new ProviderItemSelectListener(this);
        // This is the ceiling of size / 8. For example, 17 items give 2 + 1 = 3 pages holding
        // items 0–7, 8–15 and 16, and exactly 16 items give 2 pages.
        int pages = list.size() / 8 + (list.size() % 8 == 0 ? 0 : 1);
        // An empty list still yields one page, built from the empty range 0–0, so the pager and
        // the indicator never get a count of zero.
        if (pages == 0) {
            pages = 1;
        }
        for (int i = 0; i < pages; i++) {
            ChipGridAdapter page = new ChipGridAdapter(getApplicationContext(), listener);
            // The last page ends at the list's size and never past it.
            int end = Math.min((i + 1) * 8, list.size());
            if (methods) {
                // Method pages get a new ArrayList holding their range. Amount pages get the
                // subList view itself, which stays backed by the list passed in.
                page.addChips(new ArrayList<SimpleProduct>((List<SimpleProduct>) list.subList(i * 8, end)));
            } else {
                page.addChips((List<ShopProduct>) list.subList(i * 8, end));
            }
            pageAdapter.addAdapter(page);
        }
        // A new adapter replaces every page, so the indicator and pageIndex are reset to the first
        // page to match.
        viewPager.setAdapter(pageAdapter);
        pagerIndicator.setPageCount(pages);
        pagerIndicator.setCurrentPage(0);
        pageIndex = 0;
    }

    /** The methods of the selected tab. */
    final void setupPager(ArrayList list) {
        fillPager(list, true);
    }

    /** The amounts of one method. */
    final void applyProviderList(ArrayList list) {
        fillPager(list, false);
    }

    final void finishListLoad() {
        // Hides the base loading overlay as well as this screen's own progress bar and message.
        resetLoadingState();
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
    }

    final void resetLoadingState() {
        setLoadingVisible(false);
    }

    final Dialog createInfoDialog(String message) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.setMessage(message);
        builder.setNeutralButton(getString(R.string.general_close), new ProviderDismissClickListener(this));
        return builder.createLinearDialog();
    }

    final void openFreeChipsList(SimpleProduct method) {
        Intent intent = new Intent(getApplicationContext(), FreeChipsListActivity.class);
        intent.putExtra("com.ixnevan.buychipfillcarddata.supplierdata", method);
        // Request code 0 is the one onActivityResult answers, so a success in that screen closes
        // this one too.
        startActivityForResult(intent, 0);
    }

    /** Reloads the selected tab. */
    final void gotoLoginHome() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(getString(R.string.buychip_loading));
        // Tabs "1" and "99" load method lists that arrive on loginCallback. Every other tab
        // reloads the amounts of selectedMethod with type 0.
        if (tabs.get(selectedTab).first.equals("1")) {
            requestPurchaseMethod();
        } else if (tabs.get(selectedTab).first.equals("99")) {
            requestPurchaseMethodAlt();
        } else {
            requestPurchaseQuantity(selectedMethod, 0);
        }
    }

    @Override
    public final void onList(JSONArray list) {
    }

    /**
     * The method list of a tab arrives on loginCallback.
     */
    @Override
    public final void onJsonResult(ObjectPacket packet) throws JSONException {
        // Only ACCOUNT replies are method lists; any other packet on this listener is ignored.
        if (!LocalizedText.arraysEqual(packet.command, CommandCodes.ACCOUNT)) {
            return;
        }
        // The two posts run in order: the loading view is hidden before the error is shown.
        if (packet.has("error")) {
            uiHandler.post(new ProviderHideLoadingRunnable(this));
            uiHandler.post(new ProviderLoadErrorRunnable(this));
            return;
        }
        // A packet with neither "error" nor "ok" changes nothing, and the loading view stays.
        if (!packet.has("ok")) {
            return;
        }
        JSONArray rows = packet.getJsonArray("ok");
        ArrayList<SimpleProduct> methods = new ArrayList<SimpleProduct>();
        for (int i = 0; i < rows.length(); i++) {
            JSONArray row = rows.getJSONArray(i);
            // Each row must be an array whose first three entries exist and whose second entry is
            // an int. Otherwise a JSONException leaves this method and no runnable is posted. A
            // row of only three entries gets "" as its token and code.
            SimpleProduct method = new SimpleProduct(row.getString(0), row.getInt(1), row.getString(2));
            method.token = row.optString(3, "");
            method.code = row.optString(4, "");
            // count keeps the row's position in the reply, starting at 0 for the first row.
            method.count = i;
            methods.add(method);
        }
        // An empty "ok" array hides the loading view and reports that there is no method, instead
        // of building an empty pager.
        if (methods.isEmpty()) {
            uiHandler.post(new ProviderHideLoadingRunnable(this));
            uiHandler.post(new ProviderNoMethodRunnable(this));
        } else {
            uiHandler.post(new ProviderListLoadedRunnable(this, methods));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The billing helper sees the result first. When it takes the result, the request codes
        // below are not checked.
        if (ActivityResultHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // A purchase finished in a later screen closes this one with the result.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Intent result = new Intent();
            result.putExtra("com.ixnevan.buychipselectmethod.result_ok", true);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    protected final void initViews() {
    }

    private void addTab(String code, String label) {
        tabs.add(new Pair<String, String>(code, label));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.base_buychip);
        settingButton.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.buychip_title));
        viewPager = (ViewPager) findViewById(R.id.buychip_viewpager);
        viewPager.setOnPageChangeListener(new ProviderPageChangeListener(this));
        pagerIndicator = (PagerIndicator) findViewById(R.id.pager_indicator);
        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);
        messageView = (TextView) findViewById(R.id.message);
        imageButton = (ImageButton) findViewById(R.id.btn_home);
        imageButton.setOnClickListener(new ProviderHomeClickListener(this));

        addTab("1", getString(R.string.buychip_tab_buykoin));
        addTab("99", getString(R.string.buychip_tab_garudapoint));
        addTab("2", getString(R.string.buychip_tab_google));
        addTab("-1", getString(R.string.buychip_tab_more));

        // The tab bar sits above the pager, each tab right of the one before; ProviderTabClickListener
        // moves the selected tab to the front of tabLayout.
        tabLayout = new RelativeLayout(getApplicationContext());
        tabIds = new int[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getApplicationContext());
            // These generated ids are what the RIGHT_OF rule of the next tab refers to.
            tabIds[i] = View.generateViewId();
            tab.setId(tabIds[i]);
            tab.setText(tabs.get(i).second);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 12, 24, 12);
            // The selected tab is drawn fully opaque and marked selected; the other tabs are drawn
            // at half alpha.
            tab.setTextColor(i == selectedTab ? 0xFFFFFFFF : 0x80ffffff);
            tab.setSelected(i == selectedTab);
            tab.setOnClickListener(new ProviderTabClickListener(this, i));
            RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The first tab has no rule, so it sits at the left edge.
            if (i > 0) {
                tabParams.addRule(RelativeLayout.RIGHT_OF, tabIds[i - 1]);
            }
            tabLayout.addView(tab, tabParams);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bar goes into the pager's parent, below the title, so that parent must be a
        // RelativeLayout or the cast fails.
        params.addRule(RelativeLayout.BELOW, R.id.title);
        ((RelativeLayout) viewPager.getParent()).addView(tabLayout, params);

        // The first load runs last, after every view it touches has been found.
        gotoLoginHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ActivityResultHelper is disposed when this screen is destroyed, after the base class's
        // teardown.
        ActivityResultHelper.dispose();
    }
}
