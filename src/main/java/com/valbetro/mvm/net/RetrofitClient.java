/*
 * Keeps one Retrofit instance with Gson conversion and a fixed base URL, created on the first
 * getInstance call through a holder class. Two reflection helpers turn an object's declared fields
 * into maps keyed by field name.
 */
package com.valbetro.mvm.net;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
	private static Retrofit retrofit;
	private RetrofitClient() {
		init();
	}

	private void init() {
		retrofit = new Retrofit.Builder()
				.baseUrl("https://127.0.0.1")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
	}
	
	private static class LazyHolder {
		static final RetrofitClient INSTANCE = new RetrofitClient();
	}
	
	public static RetrofitClient getInstance() {
		return LazyHolder.INSTANCE;
	}
	
	public Retrofit getClient() { return retrofit; }
	
	/**
	 * Reads only fields declared on the object's own class, not inherited ones; null values and
	 * File fields are skipped, others become text/plain via String.valueOf, so an Integer 5
	 * becomes "5". Unreadable fields are silently left out.
	 */
	public synchronized static Map<String, RequestBody> convertRequestBodyMap(Object vo) {
		Map<String, RequestBody> map = new HashMap<>();
		Field[] fields = vo.getClass().getDeclaredFields();
		
		for(int i=0; i<fields.length; i++) {
			try {
				fields[i].setAccessible(true);
				Object value = fields[i].get(vo);
				
				if(value != null && !File.class.equals(fields[i].getType()))
					map.put(fields[i].getName(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value)));
			} catch (IllegalAccessException | IllegalArgumentException | SecurityException e) { }
		}
		
		return map;
	}
	
	/**
	 * Unlike the method above, keeps null values and File fields as they are.
	 */
	public synchronized static Map<String, Object> convertToMap(Object vo) {
		Map<String, Object> map = new HashMap<>();
		Field[] fields = vo.getClass().getDeclaredFields();
		
		for(int i=0; i<fields.length; i++) {
			try {
				fields[i].setAccessible(true);
				Object value = fields[i].get(vo);
				
				map.put(fields[i].getName(), value);
			} catch (IllegalAccessException | IllegalArgumentException | SecurityException e) { }
		}
		
		return map;
	}
}
