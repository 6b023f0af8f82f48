package com.talvalia.learn;

public interface TalvaLia_GeneratedInjector {
  /**
   * SingletonC implements this, which is how the root component injects fields into TalvaLia.
   */
  void injectTalvaLia(TalvaLia talvaLia);
}
