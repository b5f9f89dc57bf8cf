/*
 * Holds one example pair, its Korean and English text, under an id that can be set but not read
 * back.
 */
package com.syralio.free.model;

public class ExamDTO {
    private String id;
    private String exam_ko;
    private String exam_en;

    public void setId(String id) {
        this.id = id;
    }

    public String getExam_ko() {
        return exam_ko;
    }

    public void setExam_ko(String exam_ko) {
        this.exam_ko = exam_ko;
    }

    public String getExam_en() {
        return exam_en;
    }

    public void setExam_en(String exam_en) {
        this.exam_en = exam_en;
    }
}
