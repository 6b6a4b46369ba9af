/*
 * Checks the answer CountryChecker gives with the country service up and down. askCountry returns
 * whatever the listener first reports.
 */
package com.jalvaren.cocmaps;

import static com.jalvaren.cocmaps.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.jalvaren.cocmaps.common.CountryChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class CountryCheckerTest {

	static String askCountry() throws Exception {
		// An AtomicReference carries the answer from the callback to the test; null means no
		// answer yet, which waitFor polls for.
		final AtomicReference<String> country = new AtomicReference<>();
		new CountryChecker(RuntimeEnvironment.getApplication(), new CountryChecker.CountryCheckerListener() {
			@Override
			public void OnListener(String answer) {
				country.set(answer);
			}
		});
		waitFor(() -> country.get() != null);
		return country.get();
	}

	@Test
	public void serviceTellsThisMachinesCountry() throws Exception {
		StandInServers.startCountryService();
		assertEquals(CountryChecker.COUNTRY_US, askCountry());
	}

	@Test
	public void serviceDownGivesTheDefault() throws Exception {
		// Even with the service stopped, an answer still has to arrive for askCountry to return.
		StandInServers.stopCountryService();
		assertEquals(CountryChecker.COUNTRY_DEFAULT, askCountry());
	}
}
