/*
 * Unit-level checks of the band data model and of what AdapterBandDetails shows, without going
 * through the main screens. JSON is written with single quotes, which are turned into double
 * quotes before parsing, and models are built straight from JSONObjects. The details helper binds
 * an AdapterBandDetails in a bare Activity and returns the visible texts of every item. The tests
 * cover defaults for omitted fields, exceptions for missing or unknown values, and per-license
 * frequency edges read from the shipped bands.json. They also cover which plan entries a license
 * keeps, how restrictions read as sentences, and the units of channel frequencies.
 */
package com.valranix.ham;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valranix.ham.adapter.AdapterBandDetails;
import com.valranix.ham.database.model.Band;
import com.valranix.ham.database.model.BandAllocation;
import com.valranix.ham.database.model.BandRange;
import com.valranix.ham.database.model.BandRestriction;
import com.valranix.ham.database.model.Country;
import com.valranix.ham.database.model.HamBands;
import com.valranix.ham.database.model.HamLicense;
import com.valranix.ham.database.model.NonAmateurService;
import com.valranix.ham.database.model.SubBand;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The rules that the band screens rest on: parsing, frequency edges, the plan filter, texts. */
public class ModelTest extends AppTest {
    /**
     * Any of band, license and service may be null. A null license gives the unfiltered
     * "Privileges" header, and channels are passed only when a service is given.
     */
    private List<String> details(Band band, HamLicense license, NonAmateurService service) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AdapterBandDetails(activity, band, license,
                service == null ? null : service.getChannels(), false, false));
        return adapterTexts(list);
    }

    private static Band band(String json) throws JSONException {
        // Because every apostrophe becomes a double quote, the JSON written in these tests can't
        // hold an apostrophe inside a string.
        return new Band(new JSONObject(json.replace('\'', '"')));
    }

    @Test
    public void parsingFillsDefaultsAndRejectsMissingOrUnknownValues() throws Exception {
        // Only name and alloc are required. Restrictions and an allocation's ranges and channels
        // default to null, while the sub-band plan defaults to an empty array.
        Band band = band("{'name':'x','alloc':[{'users':['general']}]}");
        assertNull(band.getRestrictions());
        assertEquals(0, band.getSubBandPlan().length);
        assertNull(band.getAllocations()[0].getBandRanges());
        assertNull(band.getAllocations()[0].getBandChannels());
        assertTrue(band.getAllocations()[0].isAuthorized(HamLicense.GENERAL));

        BandRestriction restriction = new BandRestriction(new JSONObject("{\"type\":\"limit\"}"));
        // A limit restriction with nothing else set gets -1 for start, end and power, a null text
        // and an empty user list.
        assertEquals(asList(-1.0, -1.0, -1.0), asList(restriction.getRangeStart(), restriction.getRangeEnd(),
                (double) restriction.getMaxPower()));
        assertNull(restriction.getText());
        assertEquals(0, restriction.getUsers().length);
        SubBand point = new SubBand(new JSONObject("{\"description\":\"d\",\"start\":7.03}"));
        // A sub-band with no end is a point: its end equals its start.
        assertEquals(7.03, point.getEnd(), 0);
        assertNull(point.getModes());

        // A missing name or alloc, or a country without its key, throws JSONException. An unknown
        // user such as "ham" or an unknown range type such as "fm" throws IllegalArgumentException
        // instead.
        assertThrows(JSONException.class, () -> band("{'name':'x'}"));
        assertThrows(JSONException.class, () -> band("{'alloc':[]}"));
        assertThrows(IllegalArgumentException.class, () -> new BandAllocation(new JSONObject("{\"users\":[\"ham\"]}")));
        assertThrows(IllegalArgumentException.class,
                () -> new BandRange(new JSONObject("{\"start\":1,\"end\":2,\"type\":\"fm\"}")));
        assertThrows(JSONException.class, () -> new HamBands(new JSONObject("{\"countries\":[{\"bands\":[]}]}")));
    }

    @Test
    public void frequencyEdgesFollowEachLicensesAllocation() throws Exception {
        // Reads the shipped asset from a path relative to the module directory, so the test runs
        // against the real band data.
        HamBands bands = new HamBands(new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/bands.json")))));
        Band[] plan = bands.getBandPlan(Country.US);
        // "80M" finds the band named "80m", so the lookup ignores case.
        Band eighty = bands.getBand(plan, "80M");
        assertEquals(asList(3.5, 4.0), asList(eighty.getFreqMin(), eighty.getFreqMax()));
        // Worked example on 80m: the whole band spans 3.5 to 4.0 MHz, General starts higher at
        // 3.525, Novice is held to 3.525 to 3.6, and Technician's allocation is the fourth entry.
        assertEquals(asList(3.525, 4.0), asList(eighty.getFreqMin(HamLicense.GENERAL), eighty.getFreqMax(HamLicense.GENERAL)));
        assertEquals(asList(3.525, 3.6), asList(eighty.getFreqMin(HamLicense.NOVICE), eighty.getFreqMax(HamLicense.NOVICE)));
        assertSame(eighty.getAllocations()[3], eighty.getAllocation(HamLicense.TECHNICIAN));

        Band top = bands.getBand(plan, "160m");
        assertNull(top.getAllocation(HamLicense.TECHNICIAN));
        // With no allocation for the license, the minimum comes back as Double.MAX_VALUE and the
        // maximum as 0.0, so the minimum exceeds the maximum.
        assertEquals(asList(Double.MAX_VALUE, 0.0), asList(top.getFreqMin(HamLicense.TECHNICIAN), top.getFreqMax(HamLicense.TECHNICIAN)));
        Band sixty = band("{'name':'60m','alloc':[{'users':['extra'],'channels':[{'freq':5.332,'size':0.0028,'type':'phone_usb'}]},"
                + "{'users':['extra'],'ranges':[{'start':5.3515,'end':5.3665,'type':'all'}]}]}");
        // Worked example: the channel at 5.332 MHz lies below the range 5.3515 to 5.3665, yet the
        // band's edges are the range's alone, so channels don't widen them.
        assertEquals(asList(5.3515, 5.3665), asList(sixty.getFreqMin(), sixty.getFreqMax()));
        // An unknown name and a null plan both give null rather than throwing.
        assertNull(bands.getBand(plan, "11m"));
        assertNull(bands.getBand(null, "80m"));
    }

    @Test
    public void thePlanKeepsTheSubBandsThatTheLicensesRangesAllow() throws Exception {
        Band band = band("{'name':'40m','alloc':["
                + "{'users':['technician'],'ranges':[{'start':7.025,'end':7.125,'type':'cw'}]},"
                + "{'users':['general'],'ranges':[{'start':7.025,'end':7.125,'type':'data_and_rtty'},"
                + "{'start':7.175,'end':7.3,'type':'phone_and_image'}]}],'bandplan':["
                + "{'description':'ends at the range start','start':7.0,'end':7.025,'modes':['cw']},"
                + "{'description':'point at the range start','start':7.025,'modes':['cw']},"
                + "{'description':'data','start':7.04,'end':7.06,'modes':['data']},"
                + "{'description':'between the ranges','start':7.125,'end':7.175,'modes':['phone']}]}");
        // For Technician only the point at 7.025 is kept. The entry that ends at 7.025 and the one
        // between the ranges are dropped, and so is the data entry.
        assertEquals(asList("US Technician Privileges", "Band Plan", "point at the range start", "7.025 MHz"),
                details(band, HamLicense.TECHNICIAN, null));
        // General's ranges keep the point and the data entry. The entries ending at 7.025 and
        // lying between 7.125 and 7.175 are still dropped.
        assertEquals(asList("US General Privileges", "Band Plan", "point at the range start", "7.025 MHz",
                "data", "7.04 - 7.06 MHz"), details(band, HamLicense.GENERAL, null));
        // With no license all four entries stay: the header, "Band Plan", then four descriptions
        // and four frequencies make 10 texts.
        assertEquals(10, details(band, null, null).size());
        Band sixty = band("{'name':'60m','alloc':[{'users':['general'],'channels':[{'freq':5.332,'size':0.0028,"
                + "'type':'phone_usb'}]}],'bandplan':[{'description':'d','start':5.332,'modes':['phone']}]}");
        // A license with channels but no ranges shows no plan section at all, even for a point on
        // its channel frequency.
        assertEquals(asList("US General Privileges"), details(sixty, HamLicense.GENERAL, null));
    }

    @Test
    public void restrictionsReadAsSentences() throws Exception {
        Band band = band("{'name':'x','alloc':[{'users':['general'],'ranges':[]}],'restrictions':["
                + "{'type':'limit','citation':'97.313(c)','power':200,'users':['novice','technician','general']},"
                + "{'type':'limit','citation':'97.313(b)','power':1500,'start':28.0,'end':28.5},"
                + "{'type':'other','citation':'97.303','text':'the text <b>wins</b>.','power':5,'start':1.0,'end':2.0}]}");
        // Users are joined with commas and a final "and", and the first is capitalised; with no
        // users the sentence says "all". A start and end add an "In the range of" prefix. An
        // "other" restriction shows its text with tags removed and ignores its power, and each
        // citation gets a section sign.
        assertEquals(asList("Privileges", "Restrictions",
                "Novice, technician, and general may use at most 200 W PEP.", "\u00A797.313(c)",
                "In the range of 28.0 to 28.5 MHz, all may use at most 1500 W PEP.", "\u00A797.313(b)",
                "In the range of 1.0 to 2.0 MHz, the text wins.", "\u00A797.303"), details(band, null, null));
    }

    @Test
    public void channelFrequenciesTakeKilohertzMegahertzOrGigahertz() throws Exception {
        NonAmateurService service = new NonAmateurService(new JSONObject(("{'name':'s','channels':["
                + "{'name':'a','freq':0.06},{'name':'b','freq':1},{'name':'d','freq':1000},"
                + "{'name':'e','pair':{'tx':1575.42,'rx':1227.6}}]}").replace('\'', '"')));
        // Values are in MHz: 0.06 shows as 60 kHz, 1 as 1 MHz and 1000 as 1 GHz. A pair shows Tx
        // and Rx lines, with 1575.42 cut to 1.5754 GHz.
        assertEquals(asList("Channels", "a", "60 kHz", "b", "1 MHz", "d", "1 GHz",
                "e", "Tx: 1.5754 GHz\nRx: 1.2276 GHz"), details(null, null, service));
    }
}
