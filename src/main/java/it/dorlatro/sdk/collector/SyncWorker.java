/*
 * Background thread whose behaviour is fixed by its constructor. The no-argument form performs the
 * initialization exchange: it sends the stored collector version, stores any newer script, checks
 * the app status, applies the ssl flag and fills SdkState.identifiers before marking EventTracker
 * ready. The int form tracks one numeric event when ConfigStore reports ready and then clears
 * EventTracker's ready flag. Results are shared only through SdkState, ConfigStore and
 * EventTracker.
 */
package it.dorlatro.sdk.collector;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncWorker extends Thread {

    /**
     * 1 selects initialization, 2 selects tracking of pendingId or pendingUrl, 3 selects tracking
     * of pendingEvent; any other value does nothing.
     */
    private  int  mode = 0;
    private int pendingId = 0;
    private String pendingUrl = null;
    private PartyEvent pendingEvent = null;

    public SyncWorker(){
        this.mode = 1;
    }
    public SyncWorker(int trackingId){
        this.mode = 2;
        this.pendingId = trackingId;
    }
    @Override
    final public void run(){
        switch (mode){
            case 1:
                EventTracker.trackEvent("start_event");

                SortedMap<Object,Object> sortedMap = new TreeMap<>();
                String version = ConfigStore.get("collector_js_version");
                // When no version is stored yet, "0.0" is sent, so the request always carries this
                // key; the TreeMap hands the parameters to signQuery in key order.
                sortedMap.put("adtruth_js_collector_version",(version == null ? "0.0" : version));

                HttpRequest req = new HttpRequest(ConfigStore.signQuery(sortedMap));
                req.execute();

                // A 4xx is treated as a configuration problem and forces status 0. Any other
                // non-200 code is logged as a connectivity or server problem and leaves status
                // unchanged.
                if (req.statusCode >= 400 && req.statusCode < 500) {
                    ConfigStore.log("Failed to initialize request");
                    ConfigStore.log("Please check APP_ID, APP_KEY, and PartTrack's settings your application");

                    SdkState.status = 0;
                }
                else if (req.statusCode != 200) {
                    ConfigStore.log("Failed to initialize request");
                    ConfigStore.log("Please check your device could connect internet");
                    ConfigStore.log("Another case, DorlaTro server might be buzy, so please check later or contact us");
                } else {
                    try {
                        JSONObject response = new JSONObject(req.body);
                        if (response.has("adtruth_js_collector_version")) {
                            String newVersion = response.getString("adtruth_js_collector_version");
                            // Script and version are replaced together, and only when the server
                            // sends a non-empty version.
                            if(newVersion != null && newVersion.length() != 0 ){
                                ConfigStore.put("collector_js_version", newVersion);
                                ConfigStore.put("collector_js", response.getString("adtruth_js_collector"));
                            }
                        }
                        // A missing status key throws JSONException, which goes to the catch below
                        // and sets status 0.
                        SdkState.status = response.getInt("status");
                        if (SdkState.status != 1) {
                            ConfigStore.log("Invalid app status received");
                            ConfigStore.log("Please cehck your app status about PartyTack");
                            // The break leaves the switch before setReady(true), so the tracker
                            // stays not ready.
                            EventTracker.shutdown();
                            break;
                        }
                        // SSL is switched off only on an explicit 0. When the key is absent, the
                        // current sslEnabled value is kept.
                        if (response.has("ssl") && response.getInt("ssl") == 0) {
                            SdkState.sslEnabled = false;
                        }
                        // The identifiers array is required; if it is absent, the resulting
                        // JSONException also leads to status 0.
                        JSONArray ids = response.getJSONArray("identifiers");
                        for (int i = 0; i < ids.length();++i)
                        {
                            String k = ids.getString(i);
                            String v = IdentifierUtil.resolve(k);
                            String log1 = "identifier key:"+k;
                            String log2 = "identifier value:"+v;

                            // Keys whose value resolves to an empty string are not stored.
                            if (v.length() > 0){
                                SdkState.identifiers.put(k,v);

                            }

                        }
                    }catch (JSONException ex){
                        ex.printStackTrace();
                        // parsing error JSON
                        SdkState.status = 0;
                        break;
                    }

                    // Reached only after a 200 response with status 1 and a fully parsed
                    // identifiers list.
                    EventTracker.setReady(true);
                }
                break;
            case 2:
                if(ConfigStore.isReady()){
                    // A non-zero pendingId takes precedence; pendingUrl is used only when the id
                    // is 0.
                    if(this.pendingId != 0){
                        EventTracker.trackEvent(this.pendingId);
                        EventTracker.setReady(false);
                    }else if(this.pendingUrl != null){
                        EventTracker.trackEvent(this.pendingUrl);
                        EventTracker.setReady(false);
                    }
                }
                break;
            case 3:
                // Tracks only when an event is present; control then falls into default, which
                // just breaks.
                if(ConfigStore.isReady() && this.pendingEvent != null){
                    EventTracker.trackEvent(this.pendingEvent);
                    EventTracker.setReady(false);
                }
            default:
                break;
        }
    }
}
