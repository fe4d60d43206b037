/*
 * Describes the sentence evaluation JSON for Gson, which maps keys to fields by name, so renaming
 * a field stops that key from being read. Missing numeric keys stay 0 and missing objects stay
 * null. The engine reads refText, audioUrl, tokenId and the result scores, then each word's span,
 * scores and phonemes.
 */
package com.fz.lib.lib_grade.shengtong.response;

import com.fz.lib.lib_grade.IKeep;

import java.util.List;

public class ShengTongSentenceEntity implements IKeep {

  /**
   * refText : Mum: Good morning, Dad. Have you seen my bag?
   * result : {"overall":95,"fluency":95,"integrity":100,"pronunciation":95,"prominence":0,"rhythm":75,"speed":118,"words":[...]}
   */

  public String tokenId;
  public String applicationId;
  public String refText;
  public String audioUrl;
  /**
   * Read without a null check, so a response lacking "result" makes parsing return null.
   */
  public ShengTongResult result;

  public static class ShengTongResult implements IKeep{

    /**
     * overall : 95
     * fluency : 95
     * integrity : 100
     * pronunciation : 95
     * rhythm : 75
     * speed : 118
     * words : [{"word":"Mum","span":{"start":768,"end":1408},"phonemes":[{"start":768,"end":1264,"phoneme":"m@","pronunciation":78},{"start":1264,"end":1408,"phoneme":"m","pronunciation":87}],"scores":{"overall":89,"pronunciation":90,"prominence":0}}]
     */

    public int overall;
    public int fluency;
    public int integrity;
    public int pronunciation;
    public int rhythm;
    /**
     * Not copied into GradeResult by the engine.
     */
    public int speed;
    public List<Word> words;

    public static class Word {
      /**
       * word : Mum
       * span : {"start":768,"end":1408}
       * phonemes : [{"start":768,"end":1264,"phoneme":"m@","pronunciation":78},{"start":1264,"end":1408,"phoneme":"m","pronunciation":87}]
       * scores : {"overall":89,"pronunciation":90,"prominence":0}
       */

      public String word;
      public Span span;
      public Score scores;
      /**
       * Keys in the JSON with no matching field, such as a phoneme's start and end, are skipped by
       * Gson.
       */
      public List<Phonemes> phonemes;

    }

    public static class Span {
      /**
       * start : 768
       * end : 1408
       */

      public int start;
      public int end;
    }

    public static class Score {
      /**
       * overall : 89
       * pronunciation : 90
       * prominence : 0
       */

      public int overall;
      public int pronunciation;
      /**
       * Like prominence elsewhere, the engine does not read this field.
       */
      public int prominence;
    }

    public static class Phonemes {
      /**
       * phoneme : m@
       * pronunciation : 78
       */

      public String phoneme;
      public int pronunciation;
    }
  }
}
