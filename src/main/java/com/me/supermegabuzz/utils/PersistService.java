/*
 * Caches one LevelProvider and keeps it in an external file as Base64-encoded JSON.
 * retrieveLevelProvider returns the cache if set; otherwise it decodes and parses the file, or
 * builds a default provider and writes it at once. persist rewrites the file from the cache and
 * does nothing before the first retrieval.
 */
package com.me.supermegabuzz.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.me.supermegabuzz.SuperMegaBuzz;

public class PersistService {

	private static final String LEVEL_PROVIDER_DATA_FILE = ".supermegabuzz/levelprovider.json";

	private LevelProvider levelProvider;

	/**
	 * Returns the cached level provider, loading it from disk or creating and
	 * saving a new one if needed.
	 */
	public LevelProvider retrieveLevelProvider() {

		Gdx.app.log(SuperMegaBuzz.LOG, "Retrieving Level Provider");

		// Once loaded, the file is not read again by this instance, so changes made to it on disk
		// afterwards go unseen.
		if (levelProvider != null) {
			return levelProvider;
		} else {

			FileHandle levelProviderDataFile = Gdx.files
					.external(LEVEL_PROVIDER_DATA_FILE);

			Json json = new Json();

			if (levelProviderDataFile.exists()) {

				try {
					// encoded
					String levelProviderAsCode = levelProviderDataFile
							.readString();

					String levelProviderAsText = Base64Coder
							.decodeString(levelProviderAsCode);

					levelProvider = json.fromJson(LevelProvider.class,
							levelProviderAsText);

				} catch (Exception e) {

					// Any failure while reading, decoding or parsing falls back to a fresh default
					// provider, and saving that provider overwrites the unreadable file.
					Gdx.app.error(SuperMegaBuzz.LOG,
							"Unable to parse existing level Provider data file",
							e);
					levelProvider = new LevelProvider();
					persistLevelProvider(levelProvider);

				}
			} else {
				levelProvider = new LevelProvider();
				persistLevelProvider(levelProvider);
			}

			return levelProvider;
		}
	}

	/**
	 * Save the level provider data to disk
	 */
	protected void persistLevelProvider(LevelProvider levelProvider) {

		Gdx.app.log(SuperMegaBuzz.LOG, "Persisting levelProvider");
		Json json = new Json();
		FileHandle levelProviderDataFile = Gdx.files
				.external(LEVEL_PROVIDER_DATA_FILE);

		String levelProviderAsText = json.toJson(levelProvider);
		String levelProviderAsCode = Base64Coder.encodeString(levelProviderAsText);

		// Passing false overwrites instead of appending, so the file holds only the latest
		// encoding.
		levelProviderDataFile.writeString(levelProviderAsCode, false);

	}

	public void persist() {

		if (this.levelProvider != null) {
			this.persistLevelProvider(this.levelProvider);
		}

	}

}
