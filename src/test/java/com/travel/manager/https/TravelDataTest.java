/*
 * Checks the picture, CMS and doctor lists fetched through CommonData and the travel product list
 * and trip of TravelData. Each request goes through Reply.call, which hands the request a callback
 * cb and returns a Reply whose data field the asserts read. Reply.seedLogin runs before the test,
 * so every request here follows it.
 */
package com.travel.manager.https;

import static com.travel.manager.https.Reply.call;
import static org.junit.Assert.assertEquals;

import com.travel.manager.entity.CmsEntity;
import com.travel.manager.entity.DoctorBean;
import com.travel.manager.entity.PictureBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.TravelProductBean;
import com.travel.manager.entity.TravelTripBean;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.https.data.TravelData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The content lists of CommonData and the travel requests of TravelData against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TravelDataTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test method, so it precedes every request made in the test.
        Reply.seedLogin();
    }

    @Test
    public void picturesCmsDoctorsProductsAndTheWatchesTrip() throws Exception {
        // Each banner type is fetched on its own: type "2" is expected to give one picture, types
        // "1" and "3" two each.
        for (String bannerType : new String[]{"1", "2", "3"}) {
            // call passes its callback to getPictureList and returns the Reply whose data holds
            // the page of pictures.
            Reply<ResultBean<PictureBean>> pictures = call(cb -> CommonData.getPictureList(bannerType, cb));
            assertEquals(bannerType.equals("2") ? 1 : 2, pictures.data.getPage().getList().size());
        }
        // CMS type 2 is asked for, and the first entry must report cmsType 2, so the list has to
        // match the requested type.
        Reply<ResultBean<CmsEntity>> cms = call(cb -> CommonData.getCmsList(2, cb));
        assertEquals(2, cms.data.getPage().getList().size());
        assertEquals(2, cms.data.getPage().getList().get(0).getCmsType());
        // getDoctorList and both TravelData requests take only the callback, so a method reference
        // fits call.
        Reply<ResultBean<DoctorBean>> doctors = call(CommonData::getDoctorList);
        assertEquals(2, doctors.data.getPage().getList().size());
        Reply<ResultBean<TravelProductBean>> products = call(TravelData::getTravelProductList);
        assertEquals("西湖三日慢游", products.data.getPage().getList().get(0).getProductName());

        // The trip reply carries a single result instead of a page, so getResult is read rather
        // than getPage.
        Reply<ResultBean<TravelTripBean>> trip = call(TravelData::getTravelTrip);
        TravelTripBean result = trip.data.getResult();
        assertEquals("西湖三日慢游", result.getTripName());
        assertEquals(2, result.getVisitorList().size());
        assertEquals("李建国", result.getVisitorList().get(0).getVisitorName());
        // Driver and guide phones differ only in their last digit, so reading the car list in
        // place of the guide list would fail here.
        assertEquals("13700000001", result.getCarList().get(0).getDriverPhone());
        assertEquals("13700000002", result.getGuideList().get(0).getGuidePhone());
    }
}
