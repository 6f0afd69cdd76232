/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.List;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntologyChange;
import org.semanticweb.owlapi.model.OWLOntologyFormat;
import org.semanticweb.owlapi.model.OWLOntologyID;

public class OWLOntologyManager {
	private final org.semanticweb.owlapi.model.OWLOntologyManager manager;

	public OWLOntologyManager(org.semanticweb.owlapi.model.OWLOntologyManager manager) {
		this.manager = manager;
	}

	public org.semanticweb.owlapi.model.OWLOntologyManager getOWLAPI3Manager() {
		return manager;
	}

	/** Reads the ontology from the document at the URI. */
	public OWLOntology loadOntologyFromPhysicalURI(URI physicalURI) throws OWLOntologyCreationException {
		try {
			return new OWLOntology(manager.loadOntologyFromOntologyDocument(IRI.create(physicalURI)));
		} catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
			throw new OWLOntologyCreationException(e);
		}
	}

	public OWLOntologyFormat getOntologyFormat(OWLOntology ontology) {
		return manager.getOntologyFormat(ontology.owlapi3Ontology());
	}

	public OWLDataFactory getOWLDataFactory() {
		return new OWLDataFactory(manager.getOWLDataFactory());
	}

	public void applyChange(AddAxiom change) {
		manager.applyChange(change.change);
	}

	public void applyChanges(List<OWLOntologyChange> changes) {
		manager.applyChanges(changes);
	}

	/** Writes the ontology, in the format it was read in, to the document at the URI. */
	public void saveOntology(OWLOntology ontology, URI physicalURI) throws OWLOntologyStorageException {
		try {
			manager.saveOntology(ontology.owlapi3Ontology(), IRI.create(physicalURI));
		} catch (org.semanticweb.owlapi.model.OWLOntologyStorageException e) {
			throw new OWLOntologyStorageException(e);
		}
	}

	/** Forgets the ontology with this logical URI. */
	public void removeOntology(URI ontologyURI) {
		manager.removeOntology(new OWLOntologyID(IRI.create(ontologyURI)));
	}
}
