/*
 * Declares a GET call on the relative path status.json. The response is read as a HealthStatus and
 * returned as a Cancelable so the caller can stop the request.
 */
package com.lannetec.app.health.interfaces;

import status.HealthStatus;

import network.Cancelable;

import http.Get;

/**
 * The api for fetching the service health status.
 */
public interface HealthApi {
    @Get("status.json")
    Cancelable<HealthStatus> getStatus();
}
