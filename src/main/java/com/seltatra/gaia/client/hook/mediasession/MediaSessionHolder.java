/*
 * Empty holder class with no fields or methods.
 */
package com.seltatra.gaia.client.hook.mediasession;

public class MediaSessionHolder {
}
