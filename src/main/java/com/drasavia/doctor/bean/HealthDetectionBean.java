package com.drasavia.doctor.bean;

import java.util.List;

/**
 * The patient's risk-assessment summary (riskAssessment/detectionInfo). healthScore is null when
 * the patient has no assessment; each entry of riskAssessmentList names its assessment by type
 * (the Chinese title, e.g. "房颤风险评估").
 */
public class HealthDetectionBean {

    private Integer healthScore;
    private List<RiskAssessmentListBean> riskAssessmentList;

    public Integer getHealthScore() {
        return healthScore;
    }

    public List<RiskAssessmentListBean> getRiskAssessmentList() {
        return riskAssessmentList;
    }

    public static class RiskAssessmentListBean {
        private String type;
        private int score;
        private String diagnosis;

        public String getType() {
            return type;
        }

        public int getScore() {
            return score;
        }

        public String getDiagnosis() {
            return diagnosis;
        }
    }
}
