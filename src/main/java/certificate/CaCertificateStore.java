package certificate;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.security.auth.x500.X500Principal;

import mj.k_2;

import certificate.d_2;

/**
 * Finds the issuer of a certificate among the given CA certificates, looked up by subject name.
 */
public final class CaCertificateStore implements d_2 {
   public final LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> caIssuerMap;

   /**
    * Constructor
    * @param caCerts CA certificates, grouped by their subject
    */
   public CaCertificateStore(X509Certificate... caCerts) {
      k_2.f(caCerts, "caCerts");
      // Insertion order is kept, so candidates for one subject are tried in the order they were
      // passed.
      caIssuerMap = new LinkedHashMap<>();
      for (X509Certificate caCert : caCerts) {
         final X500Principal caPrincipal = caCert.getSubjectX500Principal();
         k_2.e(caPrincipal, "caCert.subjectX500Principal");
         LinkedHashSet<X509Certificate> certList = caIssuerMap.get(caPrincipal);
         if (certList == null) {
            // Several CA certificates may share a subject; the set holds each distinct certificate
            // once.
            certList = new LinkedHashSet<>();
            caIssuerMap.put(caPrincipal, certList);
         }
         certList.add(caCert);
      }
   }

   /**
    * finds the issuer certificate for the given certificate [cert]: a stored certificate whose subject is the issuer
    * of [cert] and whose public key verifies its signature.
    * @return null if no issuer is found.
    */
   @Override
   public final X509Certificate a(X509Certificate cert) {
      final X500Principal issuerPrincipal = cert.getIssuerX500Principal();
      LinkedHashSet<X509Certificate> candidates = caIssuerMap.get(issuerPrincipal);
      // No stored certificate has this issuer as its subject.
      if (candidates == null) {
         return null;
      }
      for (X509Certificate certificate : candidates) {
         boolean ok = false;
         // Any exception from verify means this candidate's key did not sign cert; the next
         // candidate is tried.
         try {
            cert.verify(certificate.getPublicKey());
            ok = true;
         } catch (Exception e) {
         }
         if (ok) {
            return certificate;
         }
      }
      return null;
   }


   @Override
   public final boolean equals(Object other) {
     // Two stores are equal when they hold the same certificates grouped under the same subjects.
     return other == this
             || (other instanceof CaCertificateStore && k_2.a(((CaCertificateStore)other).caIssuerMap, caIssuerMap));
   }


   @Override
   public final int hashCode() {
      return caIssuerMap.hashCode();
   }
}
