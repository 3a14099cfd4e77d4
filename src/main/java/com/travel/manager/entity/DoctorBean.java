/*
 * Holds a doctor's name and department behind getters only; there are no setters or constructor
 * arguments.
 */
package com.travel.manager.entity;

/**
 * 关爱服务的医生（医生列表接口返回）
 */
public class DoctorBean {
    private String doctorName;
    private String doctorDept;

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorDept() {
        return doctorDept;
    }
}
