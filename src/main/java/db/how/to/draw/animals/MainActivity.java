/*
 * Builds the home screen: a list of twenty animal lessons made from the parallel items and steps
 * arrays, plus a marketing slider that is filled from JSON through loadImages. The slider data is
 * requested only when a network connection is active. List clicks go to LessonOpenListener. Each
 * slider entry gets a click handler and carries its item index in its bundle.
 */
package db.how.to.draw.animals;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimalItem;
import unnamed.AnimalListAdapter;
import unnamed.AnimalSliderView;
import unnamed.LessonOpenListener;
import unnamed.MarketingCallback;
import unnamed.MarketingLoader;
import unnamed.MarketingStatusTask;
import unnamed.SliderClickHandler;
import unnamed.SliderItem;

public class MainActivity extends Activity{

    private SliderLayout slider;
    private ListView listView;
    private String items[] = {
    		"Derby",
			"Renny",
			"Sunshine",
			"Sultan",
			"Dilan",
			"Bella",
			"Marlgs",
			"Droppy",
			"Cooper",
			"Amy",
			"Lily",
			"Chilly",
			"Jack",
			"Aster",
			"Cutie",
			"Chubby",
			"Daisy",
			"Puppy",
			"Buster",
			"Scarlet"
			};
    /**
     * steps[i] is the step count for items[i]; onCreate indexes both arrays with the same i, so
     * they must stay the same length and order.
     */
    private int steps[] = {
			9,10,9,9,9,9,14,10,11,8,9,12,10,9,10,9,12,11,11,10};
    /**
     * Stays null until loadImages runs, which is only after the marketing request completes.
     */
    private ArrayList <SliderItem> sliderItemsList;
    /**
     * Linear search returning the first matching index as a decimal string, for example "2" for
     * the third item, or "" when no title matches.
     */
    private String findIndexByTitle(String title) {
    	String index = "";
    	for (int i = 0; i < sliderItemsList.size(); i++) {
    		if (sliderItemsList.get(i).title.equals(title)) {
    			index = "" + i; break;
    		}
    	}
    	return index;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        listView = findViewById(R.id.tutorial_list);
        ArrayList<AnimalItem> itemlist = new ArrayList<AnimalItem>();
        for (int i = 0; i < items.length; i++) {
            String title = items[i];
            String stepsText = steps[i] + " Steps";
            // For i = 0 this gives "Derby", "9 Steps" and "instructionimages/animal0", so array
            // order must match the numbering of the image assets.
            String imagename = "instructionimages/animal"+ i;
            itemlist.add(new AnimalItem(imagename, title, stepsText));
        }
    	AnimalListAdapter adapter = new AnimalListAdapter(itemlist, this);
  	  	listView.setAdapter(adapter);
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        listView.setOnItemClickListener(new LessonOpenListener(this));
  	  	slider = findViewById(R.id.slider);
  		
  	  	MarketingLoader marketer = new MarketingLoader(this);
  	    
  		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
  		// getActiveNetworkInfo returns null when no network is active, and the null check covers
  		// that case.
  		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
  		// If connected, fetch the marketing slider data
  		if (isConnected) {
  			
  			MarketingCallback mcb = new MarketingCallback(marketer);
  			MarketingStatusTask task = new MarketingStatusTask("https://marketing.example/marketingstatus.php", mcb);
  			task.execute();
  		}

    }
    public static void loadImages(MainActivity activity, String json) {
        // Each call replaces the list, so items from an earlier call are dropped.
        activity.sliderItemsList = new ArrayList<SliderItem>();
        try {
		JSONArray posts;
		JSONObject jObj = new JSONObject(json);
		posts = jObj.getJSONArray("images");
			String title, image_url, description, action_link, button;
			// getString throws JSONException on a missing key, and the catch then ends parsing, so
			// entries parsed before the bad one are kept.
			for (int i = 0; i < posts.length(); i++) {
				title = posts.getJSONObject(i).getString("title");
				image_url = posts.getJSONObject(i).getString("image_url");
				description = posts.getJSONObject(i).getString("description");
				action_link = posts.getJSONObject(i).getString("action_link");
				button = posts.getJSONObject(i).getString("button_name");
				activity.sliderItemsList.add(new SliderItem(title, image_url, description, action_link, button));
			}
  	  	} catch (JSONException e) {
  	  		e.printStackTrace();
  	  	}
        // Keyed by title, so duplicate titles collapse to the last image URL. HashMap order is
        // unspecified, so slider order may differ from JSON order.
        HashMap<String,String> url_maps = new HashMap<String, String>();
        for (int i = 0; i < activity.sliderItemsList.size(); i++) {
          	url_maps.put(activity.sliderItemsList.get(i).title, activity.sliderItemsList.get(i).imageUrl);
        }
  	  	for(String name : url_maps.keySet()){
  	  		AnimalSliderView textSliderView = new AnimalSliderView(activity);
  	  		textSliderView
  	  			.description(name)
  	  			.image(url_maps.get(name))
  	  			.setScaleType(BaseSliderView.ScaleType.Fit)
  	  			.setOnSliderClickListener(new SliderClickHandler(activity));
  	  		// The index is looked up by title rather than taken from a loop counter because of the
  	  		// map's ordering; a duplicated title maps to its first index.
  	  		textSliderView.getBundle()
  	  			.putString("extra",activity.findIndexByTitle(name));
  	  		
  	  		activity.slider.addSlider(textSliderView);
  	  	}
		activity.slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
    }
    public static int[] getSteps(MainActivity activity) {
    	// Returns the array itself, so changes made by a caller affect this activity.
    	return activity.steps;
    }
    public static ArrayList<SliderItem> getItems(MainActivity activity) {
    	return activity.sliderItemsList;
    }
}
