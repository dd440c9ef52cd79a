/*
 * Loads video and channel lists from the YouTube Data API with Volley and hands them to
 * presenters. fetchVideos sends one search per channel and caches the parsed videos in result,
 * while fetchChannels sends a single lookup for all ids and caches the channels in channelsResult.
 * Responses arrive later through listeners, which parse the JSON in onVideoResponse and
 * onChannelResponse and call a presenter. setChannelPresenter must run before fetchChannels, and
 * setVideoPresenter before fetchVideosFromChannel, because both paths read the stored presenter.
 */
package com.brilezo.jojotube.manager;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brilezo.jojotube.model.ChannelInfo;
import com.brilezo.jojotube.model.VideoInfo;
import com.brilezo.jojotube.presenter.ChannelPresenter;
import com.brilezo.jojotube.presenter.VideoPresenter;
import com.brilezo.jojotube.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouTubeManager {
   /**
    * These ids and channels_list hold the same 23 in the same order; a channel added to one must
    * be added to the other, or the video search and channel lookup cover different channels.
    */
   private static final String[] channels = {"UC4ctOayFRE8EIazA4-FUMLw","UCfEOy302XpjN00cQ2GW4aZA","UCMMMOUc4av4r3ZgKHJFSMkw","UCHAbNxkU837UAkZ-OPtdUUw","UCqiIbqnJB0AVTg6Z6QnZNdw"
    ,"UC_x9Ji3SYOGGcx9Ezky002A","UCZ7V5FSAdPkRjPf64pPx9-Q","UCpm9UA5N0Y9Kv1FJNtnNlJA","UCFiGHrhl-BAdFHi0UwByvjg","UCdxqxa0OVNl7cFb3lqrJEtQ","UCuQKih3Ac3NABADQKQdeV6A","UCoCDD5hipO8RhDkOkvwhe1Q","UC9trsD1jCTXXtN3xIOIU8gg","UC0nVXQVOgyx8jWwehOrfjDw"
    ,"UCozAuGJZ5MPoijz8IE_1Gtw","UCHyeWVPbdJNWNxdlsKl3IYA","UCq_38-upzmQVmF7tmL-n3SA","UCGAWwx_VrdiBawxxaQMBPug","UCMu_Pcx0id2c6gMxZWDAH4Q","UCG232T-qE4yP4vOagS9i9yA","UC5K8SEF_7GQBedXIjtXLCRg","UCB5DCrEQdSSE0t7lwK9g48Q"
   , "UCtlcIZVBdFPSAtCoNZsTusg"};

    // The API's address; the youtube.api system property points it at another server.
    private static final String api = System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3/");

    /**
     * A full request is url + channel id + key, so it ends in channelId=<id>&key=...;
     * maxResults=50 caps each channel at 50 search hits.
     */
    private static final String url = api + "search?part=snippet&maxResults=50&channelId=";
    /**
     * Takes a comma-joined id list, so one request covers every channel.
     */
    private static final String channels_url = api + "channels?part=snippet&id=";
    private static final String key = "&key=" + Constants.API_KEY;

  private static final  String channels_list =  "UC4ctOayFRE8EIazA4-FUMLw,"+"UCfEOy302XpjN00cQ2GW4aZA,"+"UCMMMOUc4av4r3ZgKHJFSMkw,"+"UCHAbNxkU837UAkZ-OPtdUUw,"+"UCqiIbqnJB0AVTg6Z6QnZNdw"+
            ",UC_x9Ji3SYOGGcx9Ezky002A"+ ",UCZ7V5FSAdPkRjPf64pPx9-Q"+ ",UCpm9UA5N0Y9Kv1FJNtnNlJA"+ ",UCFiGHrhl-BAdFHi0UwByvjg"+ ",UCdxqxa0OVNl7cFb3lqrJEtQ"+ ",UCuQKih3Ac3NABADQKQdeV6A"+
            ",UCoCDD5hipO8RhDkOkvwhe1Q"+ ",UC9trsD1jCTXXtN3xIOIU8gg"+ ",UC0nVXQVOgyx8jWwehOrfjDw"+ ",UCozAuGJZ5MPoijz8IE_1Gtw"+ ",UCHyeWVPbdJNWNxdlsKl3IYA"+ ",UCq_38-upzmQVmF7tmL-n3SA"
            +",UCGAWwx_VrdiBawxxaQMBPug"+ ",UCMu_Pcx0id2c6gMxZWDAH4Q"+ ",UCG232T-qE4yP4vOagS9i9yA"+ ",UC5K8SEF_7GQBedXIjtXLCRg"+ ",UCB5DCrEQdSSE0t7lwK9g48Q"+ ",UCtlcIZVBdFPSAtCoNZsTusg"
            
            ;
     /**
      * Only fetchVideos responses fill this list; it stays empty until the first one arrives, and
      * that emptiness is what makes fetchVideos request again.
      */
     public ArrayList<VideoInfo> result = new ArrayList<>() ;
        private ArrayList <ChannelInfo> channelsResult = new ArrayList<>() ;
    private static YouTubeManager mYouTubeManager = null ;

    public static YouTubeManager getInstance (){
        if (mYouTubeManager == null){
            mYouTubeManager =  new YouTubeManager();
        }

        return mYouTubeManager ;
    }

    public void fetchVideos (Context context, VideoPresenter presenter) {

        // A nonempty result means at least one response has been parsed, so the cached list is
        // handed over synchronously instead; if every request failed or found no videos, the next
        // call sends all requests again.
        if (result.size() == 0) {
            // One GET is queued per channel; each answer's videos are added to result.
            RequestQueue requestQueue = getRequestQueue(context);

            for (int i = 0; i < channels.length; i++) {

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url + channels[i] + key,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // onVideoResponse has already passed this channel's list to the
                                // presenter; appending it here builds the combined list that later
                                // calls receive.
                                result.addAll(onVideoResponse(response, presenter));

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // request errors are ignored
                    }
                });

                requestQueue.add(stringRequest);

            }
        } else {

            presenter.onVideoLoaded(result);
        }

    }

    /**
     * The presenter gets one call per channel, each with that channel's list alone, which is also
     * returned.
     */
    private ArrayList<VideoInfo> onVideoResponse (String response, VideoPresenter presenter){

        ArrayList<VideoInfo> videos = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(response);
            // If the body is not JSON or has no items array, the outer catch runs: the presenter
            // is not called and an empty list is returned.
            JSONArray jsonArray = obj.getJSONArray("items");

            for (int j = 0 ; j < jsonArray.length(); j++)
                try {

                    Log.e("Item",jsonArray.get(j).toString());
                    JSONObject video = jsonArray.getJSONObject(j);
                    // In search results id is an object; hits carrying no videoId throw here and
                    // are dropped by the catch below, so the list can be shorter than items.
                    String videoId = video.getJSONObject("id").getString("videoId");
                    Log.e("id",videoId);
                    String videoTitle = video.getJSONObject("snippet").getString("title");

                    Log.e("title",videoTitle);
                    String videoDescription = video.getJSONObject("snippet").getString("description");
                    Log.e("description",videoDescription);

                    String videoImage = video.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url");
                    Log.e("image",videoImage);
                    // Every video gets the same fixed 36000 as its second constructor argument,
                    // not a value read from the response.
                    videos.add(new VideoInfo(videoImage,36000,videoTitle,videoDescription,videoId));



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            // This runs even when every item was dropped, so the presenter can receive an empty
            // list.
            presenter.onVideoLoaded(videos);

        } catch(JSONException e){
            e.printStackTrace();

        }

        return videos;
    }



    /**
     * Parsed videos go only to mVideoPresenter and are not added to result, so nothing is cached
     * here and each call sends a new request.
     */
    public void fetchVideosFromChannel (Context context, ChannelInfo channelInfo) {


            RequestQueue requestQueue = getRequestQueue(context);


                StringRequest stringRequest = new StringRequest(Request.Method.GET, url + channelInfo.getId() + key,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // mVideoPresenter is read when the response arrives, so whichever
                                // presenter was set last by then receives the list.
                                onVideoResponse(response, mVideoPresenter);

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // request errors are ignored
                    }
                });

                requestQueue.add(stringRequest);

            }


    private ChannelPresenter mChannelPresenter ;
    private VideoPresenter mVideoPresenter ;
    private RequestQueue mRequestQueue ;

    // One queue, started with the first request, serves them all.
    private RequestQueue getRequestQueue (Context context){
        if (mRequestQueue == null){
            // The application context is kept instead of the caller's, so the long-lived queue
            // holds no reference to a short-lived context such as an activity.
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        return mRequestQueue ;
    }

    public void fetchChannels (Context context){

        // Same cache rule as fetchVideos: only a parsed channels response fills channelsResult, so
        // an empty or failed one leaves the next call to request again.
        if (channelsResult.size() == 0) {

            RequestQueue requestQueue = getRequestQueue(context);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, channels_url + channels_list + key,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            onChannelResponse(response);

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // request errors are ignored
                }
            });

            requestQueue.add(stringRequest);
        } else {

            // Calls the stored presenter directly; if setChannelPresenter was never called, this
            // throws NullPointerException.
            mChannelPresenter.onChannelsLoaded(channelsResult);
        }

    }

    public void setVideoPresenter (VideoPresenter presenter){
        mVideoPresenter = presenter ;
    }

    public void setChannelPresenter (ChannelPresenter presenter){
        mChannelPresenter = presenter ;
    }


    private void onChannelResponse (String response){

        try {
            JSONObject obj = new JSONObject(response);
            Log.e("res", obj.toString());

            JSONArray jsonArray = obj.getJSONArray("items");

             // A new list replaces the old one, so a list already handed to the presenter is not
             // changed by this response.
             channelsResult = new ArrayList<>();

            for (int j = 0 ; j < jsonArray.length(); j++)
            {
                try {

                    Log.e("Item",jsonArray.get(j).toString());
                    JSONObject channel = jsonArray.getJSONObject(j);



                    // Unlike search results, a channel item's id is a plain string.
                    String channelId = channel.getString("id");
                    Log.e("id",channelId);

                    String channelTitle = channel.getJSONObject("snippet").getString("title");

                    Log.e("title",channelTitle);

                    // Channels use the default thumbnail, whereas videos use the high one.
                    String channelImage = channel.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url");
                    Log.e("image",channelImage);
                    channelsResult.add(new ChannelInfo(channelImage,channelTitle,channelId));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // All channels arrive in one response, so the presenter gets a single call with the
            // full list.
            mChannelPresenter.onChannelsLoaded(channelsResult);

        } catch(JSONException e){
            e.printStackTrace();

        }



    }


}
