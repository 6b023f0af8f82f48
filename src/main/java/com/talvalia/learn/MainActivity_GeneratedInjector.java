/*
 * Field-injection entry for MainActivity, implemented by the activity-level component ActivityC.
 */
package com.talvalia.learn;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
